/*
 * Declares a package-private class with no fields or methods.
 */
package com.lanravio.service.service;

class EmptyHolder {
}
