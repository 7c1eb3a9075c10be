/*
 * Declares an empty class with no members, state or behavior.
 */
package com.component.resource;

public class PlaceholderResource {
}
