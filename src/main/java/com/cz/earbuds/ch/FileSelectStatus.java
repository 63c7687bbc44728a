/*
 * Declares the package-private constants Left, Right, Done and OtaCompleted.
 */
package com.cz.earbuds.ch;

enum FileSelectStatus {
    Left,Right,Done,OtaCompleted
}
