/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.bellerio.home.base.model

class ModelUtils
