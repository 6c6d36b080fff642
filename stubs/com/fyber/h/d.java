// Stand-in for the Fyber SDK's shrunk request error.
package com.fyber.h;

public class d {
}
