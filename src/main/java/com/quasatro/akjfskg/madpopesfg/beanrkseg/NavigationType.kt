/*
 * Declares three constants, NONE, WALKNAVI and BIKENAVI, in that ordinal order.
 */
package com.quasatro.akjfskg.madpopesfg.beanrkseg

enum class NavigationType {
    NONE, WALKNAVI, BIKENAVI
}
