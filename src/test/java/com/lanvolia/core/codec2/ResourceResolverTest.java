/*
 * Checks ResourceResolver's codec chains for each type code. resolveAlternate encodes a printed
 * number or code to a hex tag, resolve decodes a tag back to text, resolveType classifies a tag,
 * and resolveAll lists every codec's encoding. An empty string marks failure in both directions,
 * and the constants name the codecs each type code selects.
 */
package com.lanvolia.core.codec2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvolia.core.codec2.ResourceResolver.ResourceType;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ResourceResolverTest {

    private static final int GIAI = 0x0B;      // GiaiCodec
    private static final int BASIC = 0x00;     // BasicCodecChain: serial, hex
    private static final int LOCATION = 0x02;  // ExtendedCodecChain: serial, hex, partition
    private static final int REMOTE = 0x03;    // FullCodecChain: serial, hex, partition, Gen2

    @Test
    public void giaiTypeEncodesAssetNumbersAsGiai96AndDecodesThem() {
        // header 0x34, filter 0, partition 5, company 8681588 (24 bits), serial 12345 (58 bits)
        String epc = "341611E1D000000000003039";

        // The short five-digit form and the full URN encode to the same tag.
        assertEquals(epc, ResourceResolver.resolveAlternate("12345", GIAI));
        assertEquals(epc, ResourceResolver.resolveAlternate("urn:epc:tag:giai-96:0.8681588.12345", GIAI));
        // A type with one codec yields a one-element list.
        assertEquals(Collections.singletonList(epc), ResourceResolver.resolveAll("12345", GIAI));
        // Decoding prints company and serial in a (8004) prefixed form, not the URN that was
        // encoded.
        assertEquals("(8004) 8681588-12345", ResourceResolver.resolve(epc, GIAI));
        assertEquals(ResourceType.ASSET, ResourceResolver.resolveType(epc, GIAI));
        // Only the first byte is changed, and that alone turns the classification into LOCATION.
        assertEquals(ResourceType.LOCATION, ResourceResolver.resolveType("32" + epc.substring(2), GIAI));
        // at most five digits for the short form
        assertEquals("", ResourceResolver.resolveAlternate("123456", GIAI));
        // a URN whose fields no partition rule or decimal number fits encodes to nothing
        assertEquals("", ResourceResolver.resolveAlternate("urn:epc:tag:giai-96:0.12.5", GIAI));
        // A serial that is not decimal is refused as well.
        assertEquals("", ResourceResolver.resolveAlternate("urn:epc:tag:giai-96:0.8681588.AB", GIAI));
    }

    @Test
    public void basicChainEncodesSerialAndHexTags() {
        // six digits with a leading zero go to SerialCodec, before HexTagCodec
        assertEquals("BDBD01FF1101030000012345", ResourceResolver.resolveAlternate("012345", BASIC));
        // The serial tag decodes back to the same six digits, with the leading zero kept.
        assertEquals("012345", ResourceResolver.resolve("BDBD01FF1101030000012345", BASIC));

        assertEquals("BDBD01340000000000003039", ResourceResolver.resolveAlternate("12345", BASIC));
        // Hex tags decode with an F- prefix for assets and an L- prefix for locations, matching
        // what resolveType reports.
        assertEquals("F-12345", ResourceResolver.resolve("BDBD01340000000000003039", BASIC));
        assertEquals(ResourceType.ASSET, ResourceResolver.resolveType("BDBD01340000000000003039", BASIC));
        assertEquals("L-77", ResourceResolver.resolve("BDBD0132000000000000004D", BASIC));
        assertEquals(ResourceType.LOCATION, ResourceResolver.resolveType("BDBD0132000000000000004D", BASIC));

        // every codec of the chain contributes its raw tag
        assertEquals(Arrays.asList("BDBD01FF1101030000012345", "BDBD01340000000000003039"),
                ResourceResolver.resolveAll("12345", BASIC));
    }

    @Test
    public void locationTypesAlsoEncodePartitionAndDottedTags() {
        // 4500 lies in partition 01's range 4377-4727
        assertEquals("BDBD01FF1101010000004500", ResourceResolver.resolveAlternate("FF1101004500", LOCATION));
        // The partition tag decodes back to the printed code, and resolveType reports it as an
        // asset even under a location type.
        assertEquals("FF1101004500", ResourceResolver.resolve("BDBD01FF1101010000004500", LOCATION));
        assertEquals(ResourceType.ASSET, ResourceResolver.resolveType("BDBD01FF1101010000004500", LOCATION));

        // 47700 lies in partition 06's range 47654-47750; 14800 only in 03's wide range 14454-22453
        assertEquals("BDBD01FF1101060000047700", ResourceResolver.resolveAlternate("FF1101047700", LOCATION));
        assertEquals("BDBD01FF1101030000014800", ResourceResolver.resolveAlternate("FF1101014800", LOCATION));

        // The dotted form encodes to the same tag that the basic chain decodes as L-77.
        assertEquals("BDBD0132000000000000004D", ResourceResolver.resolveAlternate("BD.BD:01:32.77", LOCATION));

        // the basic chain has no PartitionCodec, so the loader must follow the type
        assertEquals("", ResourceResolver.resolveAlternate("FF1101004500", BASIC));
        assertEquals("", ResourceResolver.resolve("BDBD01FF1101010000004500", BASIC));
        assertEquals("FF1101004500", ResourceResolver.resolve("BDBD01FF1101010000004500", LOCATION));
    }

    @Test
    public void remoteTypePassesGen2TagsThrough() {
        String gen2 = "E2001234567890ABCDEF1234";

        // Under the remote type a Gen2 tag is both encoded and decoded unchanged.
        assertEquals(gen2, ResourceResolver.resolveAlternate(gen2, REMOTE));
        assertEquals(gen2, ResourceResolver.resolve(gen2, REMOTE));
        assertEquals(ResourceType.ASSET, ResourceResolver.resolveType(gen2, REMOTE));
        // The location chain has no Gen2 codec, so the same tag decodes to nothing there.
        assertEquals("", ResourceResolver.resolve(gen2, LOCATION));
    }

    @Test
    public void unknownCodesAreRefusedForEveryType() {
        // The type in each message shows which chain failed.
        for (int type : new int[] {GIAI, BASIC, LOCATION, REMOTE}) {
            String message = "type " + type;
            assertEquals(message, "", ResourceResolver.resolve("NOT-A-TAG", type));
            assertEquals(message, "", ResourceResolver.resolveAlternate("NOT-A-TAG", type));
            assertEquals(message, ResourceType.UNKNOWN, ResourceResolver.resolveType("NOT-A-TAG", type));
            assertFalse(message, ResourceResolver.isResolvable("NOT-A-TAG", type));
            // resolveOrSelf falls back to the input itself when no codec resolves it.
            assertEquals(message, "NOT-A-TAG", ResourceResolver.resolveOrSelf("NOT-A-TAG", type));
        }
        // An unresolvable input gives an empty list, not a list holding an empty string.
        assertTrue(ResourceResolver.resolveAll("NOT-A-TAG", GIAI).isEmpty());
    }
}
