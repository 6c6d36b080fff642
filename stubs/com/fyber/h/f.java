// Stand-in for the Fyber SDK's shrunk virtual-currency callback.
package com.fyber.h;

public interface f {
    void a(com.fyber.d.a_2 attemptedSpend);

    void a(com.fyber.d.b response);

    void a(d error);
}
