package com.norratix.earbuds.hearclarity.fragments;

/**
 * FitTestPageType tells which fit test page a fragment shows, to control how a fit test result is handled.
 */
enum FitTestPageType {
    StartPage,
    ResultPage
}
