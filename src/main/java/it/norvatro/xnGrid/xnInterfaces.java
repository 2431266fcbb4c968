/*
 * An empty public class with no fields or methods.
 */
package it.norvatro.xnGrid;

public class xnInterfaces {
}
