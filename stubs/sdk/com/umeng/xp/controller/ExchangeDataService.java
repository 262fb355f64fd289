// Stand-in for the app-wall SDK's data service.
package com.umeng.xp.controller;

public class ExchangeDataService {
	public int autofill;
}
