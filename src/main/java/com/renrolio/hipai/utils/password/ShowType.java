package com.renrolio.hipai.utils.password;

/**
 * How SecurityPasswordEditText shows the digits typed: hideNumber shows a dot for each.
 */
public enum ShowType {
    hideNumber
}
