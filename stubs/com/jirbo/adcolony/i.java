// Stand-in for the AdColony SDK's shrunk ad listener: a(ad) when it starts, b(ad) when it ends.
package com.jirbo.adcolony;

public interface i {
    void a(g ad);

    void b(g ad);
}
