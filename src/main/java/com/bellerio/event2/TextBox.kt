/*
 * Wraps a single mutable text string that is allowed to be null.
 */
package com.bellerio.event2

class TextBox(var text: String?)
