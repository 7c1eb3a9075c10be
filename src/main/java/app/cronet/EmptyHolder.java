/*
 * Member-less type; CronetConfig keeps a list of these as its observers.
 */
package app.cronet;

public final class EmptyHolder {
}
