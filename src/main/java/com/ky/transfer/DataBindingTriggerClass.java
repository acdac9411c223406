/*
 * An empty public class declaring no fields, methods or constructors.
 */
package com.ky.transfer;

public class DataBindingTriggerClass {
}
