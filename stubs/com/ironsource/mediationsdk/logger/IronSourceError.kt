// Stand-in for the IronSource SDK's error type (not served); the stand-in SDK never reports one.
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorCode: Int, val errorMessage: String)
