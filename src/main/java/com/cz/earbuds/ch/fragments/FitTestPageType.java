/*
 * Tells the shared fit test base which page it serves, choosing result handling.
 */
package com.cz.earbuds.ch.fragments;

enum FitTestPageType
{
    StartPage,
    ResultPage
}
