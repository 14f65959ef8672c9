/*
 * Checked exception thrown by Queue when remove or peek finds no elements.
 */
package com.valrovio.vbroker.util;

public class EmptyQueueException extends Exception 
{
}
