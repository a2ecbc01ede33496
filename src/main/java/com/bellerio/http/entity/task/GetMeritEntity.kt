/*
 * Declares GetMeritEntity, a class with no properties or methods.
 */
package com.bellerio.http.entity.task

class GetMeritEntity{
}
