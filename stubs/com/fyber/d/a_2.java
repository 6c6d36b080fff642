// Stand-in for the Fyber SDK's shrunk virtual-currency spend attempt.
package com.fyber.d;

public class a_2 {
}
