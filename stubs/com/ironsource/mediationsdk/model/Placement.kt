// Stand-in for the IronSource SDK's ad placement (not served).
package com.ironsource.mediationsdk.model

class Placement
