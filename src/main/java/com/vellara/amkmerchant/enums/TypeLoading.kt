/*
 * Three loading display styles: dialog, swipe and progress.
 */
package com.vellara.amkmerchant.enums

enum class TypeLoading{
    DIALOG,
    SWIPE,
    PROGRESS
}
