/*
 * Maps a numeric type code to a TagCodec and uses it to turn raw tags into display ids and back,
 * classify them, or list every encoding of an id. Every public method goes through getLoader,
 * which builds a codec with createLoader and keeps only the most recent one, so all callers share
 * one cached codec keyed by the last type seen. The decode-side calls (resolve, resolveType,
 * isResolvable) first ask isDecodable, and resolveAlternate asks isEncodable. When the codec
 * declines, each returns an empty string, false or UNKNOWN instead of null.
 */
package com.lanvolia.core.codec2;

import com.lanvolia.core.codec.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class ResourceResolver {

    public enum ResourceType {
        UNKNOWN,
        ASSET,
        LOCATION
    }

    /**
     * Type codes grouped by the codec they select; createLoader scans them in turn, and a code
     * found in none of the arrays falls through to BasicCodecChain.
     */
    private static final int [] assetTypes = new int [] {  0x0B  };
    private static final int [] locationTypes = new int [] {
        0x01, 0x02, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0A, 0x0F, 0x10, 0x15  };
    private static final int [] remoteTypes = new int [] {  0x03  };

    /**
     * Single-entry cache shared by every static method: cachedLoader is the codec built for
     * cachedType, and cachedType only has meaning once cachedLoader is non-null.
     */
    private static TagCodec cachedLoader = null;
    private static int cachedType;

    /**
     * Lists are checked in the order asset, location, remote, so a type in two lists gets the first
     * match. Any unlisted type gets a BasicCodecChain.
     */
    private static TagCodec createLoader(int type) {
        for (int assetType : assetTypes) {
            if (assetType == type) {
                return new GiaiCodec();
            }
        }

        for (int locationType : locationTypes) {
            if (locationType == type) {
                return new ExtendedCodecChain();
            }
        }

        for (int remoteType : remoteTypes) {
            if (remoteType == type) {
                return new FullCodecChain();
            }
        }
        return new BasicCodecChain();
    }


    /**
     * Returns an empty string, not null, when the loader cannot decode raw for this type.
     */
    public static String resolve(String raw, int type) {
        String resolved = "";
        TagCodec loader = getLoader(type);
        if (loader != null) {
            if (loader.isDecodable(raw, type)) {
                resolved = loader.toDisplayId(raw, type);
            }
        }

        return resolved;
    }


    /**
     * Reuses the cached codec only when the type matches; otherwise it builds a fresh one and
     * replaces it. For example, calls with types 0x0B, 0x01, 0x0B create a GiaiCodec, then an
     * ExtendedCodecChain, then a new GiaiCodec, because only the last type is remembered.
     */
    private static TagCodec getLoader(int type) {
        if (cachedLoader == null || cachedType != type) {
            cachedLoader = createLoader(type);
            cachedType = type;
        }
        return cachedLoader;
    }


    /**
     * Falls back to raw itself when resolve yields an empty result, so a value the codec cannot
     * decode is shown unchanged rather than blank.
     */
    public static String resolveOrSelf(String raw, int type) {
        String resolved = resolve(raw, type);

        if (StringUtils.isEmpty(resolved)) {
            resolved = raw;
        }
        return resolved;
    }


    /**
     * Encode-side counterpart of resolve: converts raw with toTag only if the codec reports it
     * encodable, else returns an empty string.
     */
    public static String resolveAlternate(String raw, int type) {
        String resolvedAlt = "";
        TagCodec loader = getLoader(type);
        if (loader != null) {
            if (loader.isEncodable(raw, type)) {
                resolvedAlt = loader.toTag(raw, type);
            }
        }

        return resolvedAlt;
    }


    /**
     * A CodecChain codec supplies its whole list from encodeAll; any other codec adds only its
     * toRawTag result, and drops that when it is empty, so a non-chain codec yields zero or one
     * items.
     */
    public static List<String> resolveAll(String id, int type) {
        List<String> encoded = new ArrayList<>();
        TagCodec loader = getLoader(type);
        if (loader != null) {
            if (loader instanceof CodecChain) {
                encoded = ((CodecChain) loader).encodeAll(id, type);
            } else {
                String rawTag = loader.toRawTag(id, type);
                if (!StringUtils.isEmpty(rawTag)) {
                    encoded.add(rawTag);
                }
            }
        }

        return encoded;
    }


    /**
     * Gives UNKNOWN when the codec cannot decode raw, so classify is only consulted for decodable
     * input.
     */
    public static ResourceType resolveType(String raw, int type) {
        ResourceType resourceType = ResourceType.UNKNOWN;
        TagCodec loader = getLoader(type);
        if (loader != null) {
            if (loader.isDecodable(raw, type)) {
                resourceType = loader.classify(raw, type);
            }
        }

        return resourceType;
    }


    /**
     * Same decodability test that gates resolve and resolveType, so true here means resolve will
     * call toDisplayId for these arguments.
     */
    public static boolean isResolvable(String raw, int type) {
        TagCodec loader = getLoader(type);
        return loader != null && loader.isDecodable(raw, type);
    }

}
