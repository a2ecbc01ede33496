/*
 * Declares FortuneLotteryNums, a class with no properties or methods.
 */
package com.bellerio.http.entity.tab.fortune

class FortuneLotteryNums {
}
