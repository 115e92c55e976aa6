/*
 * EventBus event posted after sign-in; isLogin gives subscribers the new state.
 */
package com.norrato.norrato.basic.event;

public class LoginSuccessEvent {

    public boolean isLogin;

    public LoginSuccessEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
