package com.dradenor.oaid;

/**
 * A client that OaidProvider.setClient hands in; the providers here take none of its members.
 */
public interface OaidRequestClient {
}
