/*
 * Names the two request methods a request can use.
 */
package net.rentarex

enum class HttpMethod {
  GET, POST
}
