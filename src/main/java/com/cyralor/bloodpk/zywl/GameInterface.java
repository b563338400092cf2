/*
 * Declares the calls for SDK setup, sign-in and sign-out, exit, payment, role data and account
 * switching.
 */
package com.cyralor.bloodpk.zywl;

public interface GameInterface {
	void initSDK();

	void login();

	void logout();

	void exit();

	void toPay(String result);

	void setRData(String name, String result);

	void switchAccount();
}
