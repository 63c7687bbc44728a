/*
 * Follow-up reads EqPresenter schedules after EQ replies; None schedules nothing.
 */
package com.cz.earbuds.ch.presenter;

enum NextRequest {
    None,
    SetStandaloneEqOn,
    GetStandaloneEqGain,
    GetGlobalEqGain
}
