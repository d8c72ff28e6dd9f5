/*
 * Declares an empty class with no fields or methods.
 */
package com.map;

public class Property{
}
