package com.renrolio.hipai.utils.password;

/**
 * Hears SecurityPasswordEditText when all six digits are in.
 */
public interface SecurityEditCompileListener {
    void onNumCompleted(String num);
}
