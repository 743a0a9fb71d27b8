package com.lanvolia.core.codec2;

import com.lanvolia.core.codec.HexUtils;
import com.lanvolia.core.codec.StringUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts between tags encoded as GIAI-96 and their asset identifiers.
 *
 * Scheme:    Binary string
 * ---------------------------------------------------------------------------
 * Header:    {{8 bits}} 00110100
 * Filter:    {{3 bits}}
 * Partition: {{3 bits}}
 * Company:   {{bits}} {{company id binary}}, width depends on the partition
 * Serial:    {{bits}} {{serial binary}}, remaining bits
 * ---------------------------------------------------------------------------
 *
 * The URI prefix is hard coded to "urn:epc:tag:giai-96:0.8681588."
 */
public class GiaiCodec implements TagCodec {

    /**
     * Rule fields: partition value, company bits, company digits, serial bits, serial digits.
     * Company plus serial bits is always 82, so 8+3+3+82 = 96 bits.
     */
    private static final HashMap<Integer, PartitionRule> partitionRules = new HashMap<Integer, PartitionRule>();
    private static final HashMap<Integer, Scheme> schemes = new HashMap<Integer, Scheme>();

    static {
        // GIAI-96 partition table, keyed by company prefix digits
        partitionRules.put(12, new PartitionRule(0, 40, 12, 42, 13));
        partitionRules.put(11, new PartitionRule(1, 37, 11, 45, 14));
        partitionRules.put(10, new PartitionRule(2, 34, 10, 48, 15));
        partitionRules.put(9, new PartitionRule(3, 30, 9, 52, 16));
        partitionRules.put(8, new PartitionRule(4, 27, 8, 55, 17));
        partitionRules.put(7, new PartitionRule(5, 24, 7, 58, 18));
        partitionRules.put(6, new PartitionRule(6, 20, 6, 62, 19));

        // Only type 11 has a scheme; for other types isDecodable and isEncodable are false and
        // toTag returns empty.
        schemes.put(11, new Scheme(
                "urn:epc:tag:giai-96:0.8681588.",
                Pattern.compile("^(?:(?:urn:epc:tag:giai-96:([0-9a-fA-F]+)\\.([0-9a-fA-F]+)\\.([0-9a-fA-F]+))|([0-9]{1,5}))$"),
                Pattern.compile("(32|34)1611E1D[0-9A-Za-z]{15}")
                )
        );
    }

    /**
     * Decodes a tag into its "(8004) company-serial" form.
     */
    @Override
    public String toDisplayId(String tagUrn, int type) {
        // Expects a 24-character hex tag; partition values 0-6 map to rules, and other values find
        // none.
        String tagBinary = HexUtils.bytesToBinary(HexUtils.hexToBytes(tagUrn));

        // 8 - 11 Filter, not used
        HexUtils.binaryToDecimal(tagBinary.substring(8, 11));

        // 11 - 14 Partition
        String partitionBinary = tagBinary.substring(11, 14);
        String partitionValue = HexUtils.binaryToDecimal(partitionBinary);

        // Flip the partition
        int companyDigits = 12 - Integer.parseInt(partitionValue);

        // Get the rule for our partition
        PartitionRule rule = partitionRules.get(companyDigits);

        // This will have the company prefix
        String companyPrefixBinary = tagBinary.substring(14, (rule.companyBits + 14));
        // E.g. partition value 5 gives 12 - 5 = 7 digits: company in bits 14-37, serial in bits
        // 38-95.
        String company = HexUtils.binaryToDecimal(companyPrefixBinary);

        // get the rest of the string which will be the serial
        String serialBinary = tagBinary.substring(rule.companyBits + 14);
        String serial = HexUtils.binaryToDecimal(serialBinary);

        // The company is padded to the rule's digit count; the serial is not padded.
        return String.format("(8004) %s-%s", StringUtils.padLeft(company, rule.companyDigits, "0"), serial);
    }

    /**
     * Encodes a GIAI-96 URN or a short number into its hex representation.
     */
    @Override
    public String toTag(String displayId, int type) {
        String urn = "";

        Scheme scheme = schemes.get(type);
        if (scheme != null) {
            // Group 4 holds a bare one-to-five digit number; groups 1-3 hold the three dotted URN
            // fields.
            Matcher matcher = scheme.uriPattern.matcher(displayId);
            if (matcher.matches()) {
                if (!StringUtils.isEmpty(matcher.group(4))) {
                    // Builds the full URN and comes back here through the URN branch, so the
                    // recursion stops after one round.
                    urn = toRawTag(matcher.group(4), type);
                } else {
                    String filter = matcher.group(1);
                    String companyPrefix = matcher.group(2);
                    String serial = matcher.group(3);

                    // The second URN field's digit count picks the rule, e.g. 7 digits: partition
                    // 5, 24 company bits, 58 serial bits.
                    PartitionRule rule = partitionRules.get(companyPrefix.length());
                    if (rule == null || !(filter + companyPrefix + serial).matches("[0-9]+")) {
                        return urn;
                    }

                    String binaryId = "00";             // W0: Header: 2 bits
                    binaryId += "110100";               // W0: Header: 6 bits
                    // The first URN field is written as the 3-bit filter value.
                    binaryId += HexUtils.decimalToPaddedBinary(filter, 3);                        // W0: Filter Value: 3 bits
                    binaryId += HexUtils.decimalToPaddedBinary(Integer.toString(rule.partition), 3);  // W0: Partition Value: 3 bits
                    binaryId += HexUtils.decimalToPaddedBinary(companyPrefix, rule.companyBits);             // W0: Company
                    binaryId += HexUtils.decimalToPaddedBinary(serial, rule.serialBits);              // W0: Serial

                    // 2+6+3+3+24+58 = 96 bits, i.e. 24 hex characters for a 7-digit company field.
                    urn = HexUtils.binaryToHex(binaryId);
                }
            }
        }

        return urn;
    }

    /**
     * Encodes a short number into the raw tag that is written to the chip.
     */
    @Override
    public String toRawTag(String tag, int type) {
        Scheme scheme = schemes.get(type);
        // With no scheme the URI is empty, and toTag returns empty for the same missing scheme.
        String uri = (scheme != null) ? scheme.urnPrefix + tag : "";

        return toTag(uri, type);
    }

    @Override
    public boolean isDecodable(String tagUrn, int type) {
        Scheme scheme = schemes.get(type);
        return scheme != null && scheme.tagPattern.matcher(tagUrn).matches();
    }

    @Override
    public boolean isEncodable(String displayId, int type) {
        Scheme scheme = schemes.get(type);
        return scheme != null && scheme.uriPattern.matcher(displayId).matches();
    }

    @Override
    public ResourceResolver.ResourceType classify(String tagUrn, int type) {
        ResourceResolver.ResourceType tagKind = ResourceResolver.ResourceType.UNKNOWN;

        // Only the first hex pair decides; tagPattern accepts 32 and 34 there.
        if (tagUrn.startsWith("34")) {
            tagKind = ResourceResolver.ResourceType.ASSET;
        } else if (tagUrn.startsWith("32")) {
            tagKind = ResourceResolver.ResourceType.LOCATION;
        }

        return tagKind;
    }

    private static class Scheme {
        public String urnPrefix;
        public Pattern uriPattern;
        public Pattern tagPattern;

        public Scheme(String urnPrefix, Pattern uriPattern, Pattern tagPattern) {
            this.urnPrefix = urnPrefix;
            this.uriPattern = uriPattern;
            this.tagPattern = tagPattern;
        }
    }

    private static class PartitionRule {
        public int partition;
        public int companyBits;
        public int companyDigits;
        public int serialBits;
        public int serialDigits;

        public PartitionRule(int partition, int companyBits, int companyDigits, int serialBits, int serialDigits) {
            this.partition = partition;
            this.companyBits = companyBits;
            this.companyDigits = companyDigits;
            this.serialBits = serialBits;
            this.serialDigits = serialDigits;
        }
    }
}
