/*
 * Pairs an om.a_2 with a jm.a_2 built from its b() result, with this object as callback. Each
 * a(lm.a_2) call forwards the value to g and then notifies the optional a_3 listener.
 */
package com.rd;

import km.b_2;

public class a_2 implements b_2.a_2 {
    private a_3 c;
    private om.a_2 a;
    private jm.a_2 b;

    a_2(a_3 c) {
        this.c = c;
        a = new om.a_2();
        b = new jm.a_2(a.b(), this);
    }

    @Override
    public void a(lm.a_2 a_) {
        a.g(a_);
        a_3 c = this.c;
        if (c != null) {
            c.a();
        }
    }

    public jm.a_2 b() {
        return b;
    }

    public om.a_2 c() {
        return a;
    }

    public qm.a_2 d() {
        return a.b();
    }

    interface a_3 {
        void a();
    }
}
