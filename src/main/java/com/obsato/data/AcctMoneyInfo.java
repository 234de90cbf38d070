/*
 * Carries account money figures as five plain String fields, read and written only through
 * matching getters and setters; the amounts are never parsed or checked here, and final_bal is not
 * computed from prime_bal and the sums, so keeping those figures consistent rests entirely with
 * the code that fills them.
 */
package com.obsato.data;

public class AcctMoneyInfo {
    private String prime_bal;
    private String final_bal;
    private String sum_daifang_amt;
    private String sum_jiefang_amt;
    private String sum_tran_amt;

    public String getPrime_bal() {
        return prime_bal;
    }

    public void setPrime_bal(String prime_bal) {
        this.prime_bal = prime_bal;
    }

    public String getFinal_bal() {
        return final_bal;
    }

    public void setFinal_bal(String final_bal) {
        this.final_bal = final_bal;
    }

    public String getSum_daifang_amt() {
        return sum_daifang_amt;
    }

    public void setSum_daifang_amt(String sum_daifang_amt) {
        this.sum_daifang_amt = sum_daifang_amt;
    }

    public String getSum_jiefang_amt() {
        return sum_jiefang_amt;
    }

    public void setSum_jiefang_amt(String sum_jiefang_amt) {
        this.sum_jiefang_amt = sum_jiefang_amt;
    }

    public String getSum_tran_amt() {
        return sum_tran_amt;
    }

    public void setSum_tran_amt(String sum_tran_amt) {
        this.sum_tran_amt = sum_tran_amt;
    }
}
