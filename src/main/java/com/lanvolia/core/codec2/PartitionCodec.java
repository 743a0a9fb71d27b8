/*
 * Converts between 24-character tags and 12-character numeric ids; a tag is BDBD01FF1101, then a
 * two-digit partition code, then ten digits. Decoding reads the code and the last six digits and
 * formats them through that code's Partition. Encoding takes the id's last six digits, finds the
 * range holding that number, and writes that range's code with the number padded to ten digits. A
 * static table, filled once in registration order, indexes partitions by code and ranges by low
 * bound, and where keys repeat the later registration wins.
 */
package com.lanvolia.core.codec2;

import com.lanvolia.core.codec.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts between partition encoded tags and their short numeric identifiers.
 */
public class PartitionCodec implements TagCodec {

    private static final PartitionTable partitions = new PartitionTable();
    private static final Pattern TAG_PATTERN;
    private static final Pattern NUMERIC_PATTERN;

    static {
        // Order below matters: a range whose low bound is already used replaces the earlier entry,
        // and a Partition whose code is already used replaces the earlier one for decoding.
        partitions.register(new Partition("02", "", 6, false),
                new IntRange(9705, 10105)
        );

        // Its only range is later displaced by 10106-10398 for code 03, which has the same low
        // bound.
        partitions.register(new Partition("00", "", 6, false),
                new IntRange(10106, 13928)
        );

        partitions.register(new Partition("03", "", 6, false),
                new IntRange(14604, 14753), new IntRange(19954, 20003),
                new IntRange(20304, 20453), new IntRange(17004, 17153),
                new IntRange(17304, 17453), new IntRange(18804, 18858),
                new IntRange(16854, 17003), new IntRange(18954, 19103),
                new IntRange(18654, 18803), new IntRange(17154, 17303),
                new IntRange(14454, 14603), new IntRange(18354, 18503),
                new IntRange(20004, 20153), new IntRange(16654, 16703),
                new IntRange(15904, 15943), new IntRange(16704, 16853),
                new IntRange(20154, 20303), new IntRange(19104, 19255),
                new IntRange(18504, 18653), new IntRange(19254, 19553),
                new IntRange(19554, 19853), new IntRange(10106, 10398),
                new IntRange(18054, 18383), new IntRange(14454, 22453)
        );

        partitions.register(new Partition("04", "", 6, false),
                new IntRange(11819, 11918), new IntRange(11919, 12018),
                new IntRange(12119, 12218), new IntRange(12219, 12318),
                new IntRange(13119, 13218), new IntRange(12619, 12718),
                new IntRange(12319, 12418), new IntRange(12419, 12518),
                new IntRange(12519, 12618), new IntRange(12019, 12118),
                new IntRange(12119, 12218), new IntRange(13719, 13818),
                new IntRange(11468, 11517), new IntRange(13419, 13518),
                new IntRange(13519, 13618), new IntRange(13819, 13918),
                new IntRange(13119, 13218), new IntRange(13019, 13118),
                new IntRange(12919, 13018), new IntRange(12819, 12918),
                new IntRange(12719, 12818), new IntRange(11619, 11718),
                new IntRange(11519, 11618), new IntRange(10399, 10825),
                new IntRange(10843, 11418), new IntRange(11419, 13918),
                new IntRange(10415, 13918), new IntRange(13910, 14417)
        );

        // Reuses code 00, so decoding a 00 tag formats with this FF1101 prefix.
        partitions.register(new Partition("00", "FF1101", 6, false),
                new IntRange(4000, 4376), new IntRange(4728, 7202));

        partitions.register(new Partition("06", "FF1101", 6, false),
                new IntRange(47954, 48075), new IntRange(50000, 50499),
                new IntRange(47454, 47653), new IntRange(50501, 50600),
                new IntRange(47654, 47750), new IntRange(47751, 47953),
                new IntRange(47954, 48705), new IntRange(37454, 42453),
                new IntRange(50601, 50803), new IntRange(50804, 50959),
                new IntRange(50959, 51560), new IntRange(51197, 51554),
                new IntRange(48076, 48868), new IntRange(10002, 37661)
        );

        // Keeps the code in the display id: 28454 becomes 05 followed by 0000028454.
        partitions.register(new Partition("05", "", 10, true),
                new IntRange(28454, 28574), new IntRange(27954, 28035), new IntRange(28062, 28111),
                new IntRange(35954, 36453), new IntRange(29954, 30453), new IntRange(32454, 32953),
                new IntRange(31954, 32453), new IntRange(30954, 31453), new IntRange(31454, 31953),
                new IntRange(28219, 28281), new IntRange(36468, 36547), new IntRange(26954, 27453),
                new IntRange(32954, 33453), new IntRange(35954, 36453), new IntRange(33454, 33953),
                new IntRange(25954, 26453), new IntRange(23954, 24453), new IntRange(25454, 25953),
                new IntRange(34454, 34953), new IntRange(28954, 29453), new IntRange(36954, 37453),
                new IntRange(34954, 35453), new IntRange(37790, 37917), new IntRange(37725, 37765),
                new IntRange(22454, 37453), new IntRange(27454, 27953), new IntRange(26454, 26953)
        );

        partitions.register(new Partition("01", "FF1101", 6, false),
                new IntRange(4377, 4727), new IntRange(7203, 9703)
        );

        // Group 1 is the partition code; four digits are skipped and group 2 takes the last six,
        // which always fit an int.
        TAG_PATTERN = Pattern.compile("^" +
                "BDBD01FF1101" +
                "([0-9]{2})" +    // partition
                "(?:[0-9]{4})" +
                "([0-9]{6})" +    // number
                "$"
        );

        // Twelve characters: FF1101 or any six digits, then the six-digit number, so FF1101047954
        // and 050000028454 both match.
        NUMERIC_PATTERN = Pattern.compile("^" +
                "(?:FF1101|[0-9]{6})" +
                "([0-9]{6})" +
                "$"
        );
    }

    /**
     * Converts a partition encoded tag into a short numeric identifier.
     */
    @Override
    public String toDisplayId(String tagUrn, int type) {
        String displayId = "";

        Matcher matcher = TAG_PATTERN.matcher(tagUrn);
        if (matcher.matches()) {
            String partitionKey = matcher.group(1);
            int value = Integer.valueOf(matcher.group(2));

            // Null for a code never registered, such as 07, leaving the result empty.
            Partition partition = partitions.findPartition(partitionKey);
            if (partition != null) {
                // E.g. BDBD01FF1101060000047954 yields code 06 and 47954, shown as FF1101047954.
                displayId = partition.formatValue(value);
            }
        }

        return displayId;
    }

    /**
     * Converts a numeric shortTag into an EPC tag.
     */
    @Override
    public String toTag(String displayId, int type) {
        String urn = "";

        Matcher matcher = NUMERIC_PATTERN.matcher(displayId);
        if (matcher.matches()) {
            String prefix = "BDBD01FF1101";

            int shortTag = Integer.valueOf(matcher.group(1));

            // Null when no range holds the number, e.g. 3999, below the lowest bound 4000, so an
            // empty string is returned.
            RangeEntry entry = partitions.findEntry(shortTag);
            if (entry != null) {
                String partition = entry.partition.key;
                // Ten digits fill the block that TAG_PATTERN reads as four skipped digits and the
                // six-digit number: 47954 falls in code 06 and becomes BDBD01FF1101060000047954.
                String number = StringUtils.padLeft(Integer.toString(shortTag), 10, "0");

                urn = String.format("%s%s%s", prefix, partition, number);
            }
        }

        return urn;
    }

    @Override
    public String toRawTag(String tag, int type) {
        // Prepends the fixed prefix to the input with no pattern check or range lookup.
        return "BDBD01FF1101" + tag;
    }

    @Override
    public boolean isDecodable(String tagUrn, int type) {
        // Shape check only. Code 03 tags with a number below 100000 also fit SerialCodec's
        // pattern, and chains that include this codec list SerialCodec first, so those tags decode
        // there.
        return TAG_PATTERN.matcher(tagUrn).matches();
    }

    @Override
    public boolean isEncodable(String displayId, int type) {
        // Shape check only: an id whose number lies in no range passes here, yet toTag returns an
        // empty string, which a chain returns without trying later codecs.
        return NUMERIC_PATTERN.matcher(displayId).matches();
    }

    @Override
    public ResourceResolver.ResourceType classify(String tagUrn, int type) {
        // Every tag is classified as an asset, whatever its partition code.
        return ResourceResolver.ResourceType.ASSET;
    }

    /**
     * Two indexes filled by register: partition codes to Partitions for decoding, and range low
     * bounds, kept sorted in a TreeMap, to entries for encoding.
     */
    private static class PartitionTable {
        private HashMap<String, Partition> partitionsByKey;
        private TreeMap<Integer, RangeEntry> rangesByValue;

        public PartitionTable() {
            partitionsByKey = new HashMap<String, Partition>();
            rangesByValue = new TreeMap<Integer, RangeEntry>();
        }

        public Partition findPartition(String key) {
            return partitionsByKey.get(key);
        }

        public RangeEntry findEntry(int value) {
            // Ranges are checked from the greatest low bound at or below the value downwards; the
            // first that contains it wins. E.g. 14800: the floor is 14604-14753, which does not
            // contain it, so 14454-22453 is found.
            Map.Entry<Integer, RangeEntry> entry = rangesByValue.floorEntry(value);
            // Steps to ever lower bounds until one contains the value, so among overlapping ranges
            // the greatest low bound wins, not the registration order; this can take one step per
            // entry below the value.
            while (entry != null && !entry.getValue().contains(value)) {
                entry = rangesByValue.lowerEntry(entry.getKey());
            }
            return (entry != null) ? entry.getValue() : null;
        }

        public void register(Partition partition, IntRange... ranges) {
            for (IntRange range : ranges) {
                // Keyed by low bound alone, so put replaces an entry with the same low even when
                // it belongs to another partition.
                rangesByValue.put(range.low, new RangeEntry(partition, range));
            }

            partitionsByKey.put(partition.key, partition);
        }

    }

    /**
     * A partition code and the rules for turning its numbers into display ids.
     */
    private static class Partition {
        private String key;
        private String prefix;
        private int digitWidth;
        private boolean includeKeyInValue;

        public Partition(String key, String prefix, int digitWidth, boolean includeKeyInValue) {
            this.key = key;
            this.prefix = prefix;
            this.digitWidth = digitWidth;
            this.includeKeyInValue = includeKeyInValue;
        }

        /**
         * Concatenates prefix, the code when includeKeyInValue is set, and the value left-padded
         * to digitWidth: 9705 in code 02 gives 009705.
         */
        public String formatValue(int value) {
            String baseValue = this.prefix;
            if (includeKeyInValue) baseValue += key;

            return baseValue + StringUtils.padLeft(Integer.toString(value), digitWidth, "0");
        }
    }

    private static class RangeEntry {
        private Partition partition;
        public IntRange range;

        public RangeEntry(Partition partition, IntRange range) {
            this.partition = partition;
            this.range = range;
        }

        public boolean contains(int v) {
            return this.range.contains(v);
        }
    }

    /**
     * Both bounds are inclusive: 4000-4376 holds 4000 and 4376.
     */
    private static class IntRange {
        public int low;
        public int high;

        public IntRange(int low, int high) {
            this.low = low;
            this.high = high;
        }

        public boolean contains(int v) {
            return this.low <= v && this.high >= v;
        }
    }
}
