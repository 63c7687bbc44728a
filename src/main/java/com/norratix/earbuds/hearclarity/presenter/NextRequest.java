/*
 * Follow-up requests EqPresenter may send after a reply; None is the start value.
 */
package com.norratix.earbuds.hearclarity.presenter;

enum NextRequest {
    None,
    SetStandaloneEqOn,
    GetStandaloneEqGain,
    GetGlobalEqGain,
}
