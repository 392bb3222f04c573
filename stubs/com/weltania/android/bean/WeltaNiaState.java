// Stand-in for the channel platform's state bean (host SDK); JuYouChannel reads nothing from it.
package com.weltania.android.bean;

public class WeltaNiaState {
}
