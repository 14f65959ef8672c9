/*
 * First-in, first-out queue built on a doubly linked list of QueueElement nodes. add pushes new
 * elements at the head, while remove and peek take from the tail, so the oldest element leaves
 * first. _length counts the nodes and bounds the loops in the other methods. removeIdentical and
 * remove(Object) rotate the whole queue once, taking each element off the tail and re-adding it at
 * the head. They drop only the first match, so the order of the remaining elements is kept. Only
 * those two and toObjectArray are synchronized.
 */
package com.valrovio.vbroker.util;

public class Queue 
{
    private int          _length;
    private QueueElement _head;
    private QueueElement _tail;
    
    public Object add( Object object )
    {
        _head = new QueueElement( object, null, _head );
        if( _tail == null )
        {
            _tail = _head;
        }
        else
        {
            // The old head, now _head.next, gets a back link so that remove can step from the tail
            // toward newer elements.
            _head.next.prev = _head;
        }
        _length++;
        return object;
    }

    public Object remove() throws EmptyQueueException
    {
        if(_tail == null)
        {
            throw new EmptyQueueException();
        }
        Object object = _tail.object;
        // Stepping to prev drops the oldest node; a null result means the queue held one element,
        // so head is cleared too.
        _tail = _tail.prev;
        if(_tail == null)
        {
            _head = null;
        }
        else
        {
            _tail.next = null;
        }
        _length--;
        return object;
    }
    
    public synchronized Object removeIdentical( Object object ) 
    {
       // The length is fixed before the loop because each pass removes an element and may re-add
       // it. For [a,b,c] with target b, a is re-added, b is kept out and c is re-added, leaving a
       // and c in their old order.
       int len = length();
       boolean deleted = false;
       Object result = null;
       
       for(int i=0; i < len; i++)
       {
           try
           {
               Object obj = remove();
               if (!deleted && (obj == object))
               {
                   result = obj;
                   deleted = true;
               }
               else
                   add(obj);
           }
           catch(EmptyQueueException ex) { } // can't happen
       }
       return result;
    }
    
    public synchronized Object remove( Object object )
    {
        // Matches using equals(Object o)...
        int len = length();
        boolean deleted = false;
        Object result = null;
        for(int i = 0; i < len; i++)
        {
            try
            {
                Object obj = remove();
                // Matching uses the queued element's equals; once one match is dropped, later
                // equal elements are re-added.
                if ( !deleted && obj.equals( object ) == true )
                {
                    result = obj;
                    deleted = true;
                }
                else
                    add(obj);
                    
            }
            catch(EmptyQueueException ex) { }
        }
        return result;        
    }
    
    public Object peek() throws EmptyQueueException
    {
        if(_tail == null)
        {
            throw new EmptyQueueException();
        }
        return _tail.object;
    }
    
    public boolean empty()
    {
        if(_head != null)
        {
            return false;
        }
        return true;
    }
    
    public int length()
    {
        return _length;
    }
    
    public synchronized Object[] toObjectArray()
    {
        Object objArr[] = new Object[_length];
        QueueElement elem = _head;

        // The walk runs from head to tail, so index 0 holds the most recently added element.
        for (int i = 0; i < _length; i++)
        {
            objArr[i] = elem.object;
            elem = elem.next;
        }

        return objArr;
    }
}
