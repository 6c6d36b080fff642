// Stand-in for the AdColony SDK's shrunk reward listener.
package com.jirbo.adcolony;

public interface q {
    void a(r reward);
}
