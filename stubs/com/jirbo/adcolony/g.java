// Stand-in for the AdColony SDK's shrunk ad base class.
package com.jirbo.adcolony;

public class g {
}
