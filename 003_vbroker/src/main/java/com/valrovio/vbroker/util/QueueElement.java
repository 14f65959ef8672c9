/*
 * Doubly linked Queue node whose next points toward older elements and prev toward newer ones.
 */
package com.valrovio.vbroker.util;

class QueueElement
{
    Object       object;
    QueueElement prev;
    QueueElement next;
    
    QueueElement( Object object, QueueElement prev, QueueElement next )
    {
        this.object = object;
        this.prev = prev;
        this.next = next;
    }
}
