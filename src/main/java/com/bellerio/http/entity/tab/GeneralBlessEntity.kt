/*
 * Declares GeneralBlessEntity, a class with no properties or methods.
 */
package com.bellerio.http.entity.tab

class GeneralBlessEntity{
}
