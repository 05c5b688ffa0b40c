// Stand-in for the host.
package com.mojang.serialization;

/** DataFixerUpper's codec type (not served here); no job encodes or decodes. */
public abstract class MapCodec<A> {
}
