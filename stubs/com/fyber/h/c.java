// Stand-in for the Fyber SDK's shrunk offer-wall callback: a(Intent) hands the wall to open.
package com.fyber.h;

import android.content.Intent;

public interface c {
    void a(Intent intent);

    void a(d error);
}
