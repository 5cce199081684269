// Stand-in for the game hall app's account service interface (the hall is another program).
package com.quickhall.ext.sys;

interface IExConnApi {
    String readData();
    String readAccountData();
    void writeAccountData(String data);
}
