/*
 * Holds a single nullable, mutable title text.
 */
package com.bellerio.home.title.holder

class TextHolder(var text: String?) {
}
