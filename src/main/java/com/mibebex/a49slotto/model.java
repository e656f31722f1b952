/*
 * Holds one draw as text, its date and seven numbers, readable through getters only. The
 * no-argument constructor lets Firebase's getValue create it when a results list maps each child
 * of a query onto this class.
 */
package com.mibebex.a49slotto;

/**
 * One draw's results as stored in the database: the date of the draw and its seven numbers.
 */
public class model {
    String datelast, l1, l2, l3, l4, l5, l6, l7;

    public model() {
    }

    public String getDatelast() {
        return datelast;
    }

    public String getL1() {
        return l1;
    }

    public String getL2() {
        return l2;
    }

    public String getL3() {
        return l3;
    }

    public String getL4() {
        return l4;
    }

    public String getL5() {
        return l5;
    }

    public String getL6() {
        return l6;
    }

    public String getL7() {
        return l7;
    }
}
