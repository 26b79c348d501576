/*
 * Declares an empty interface that defines no requests or methods.
 */
package com.belbenia.common.core.http;

public interface IBaiduRequest {
}
