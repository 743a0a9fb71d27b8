// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Request: regulatory settings (frequency hopping, region, channels in kHz). Line: "region enabled=true disabled=false regioncode=TUR frequencies=865700,866300". */
public class RegionRequest extends Request {
    public RegionRequest() { super("region"); }
    public void setEnabled(boolean value) { set("enabled", value); }
    public void setDisabled(boolean value) { set("disabled", value); }
    public void setRegionCode(String value) { set("regioncode", value); }
    public void setFrequencies(String value) { set("frequencies", value); }
}
