/*
 * Gson adapter factory that reads polymorphic BaseSegment JSON by its "type" field. The
 * constructor maps each SegmentType label to a concrete class. create then fetches a delegate
 * adapter for each class and returns a reading adapter that strips the label and hands the rest of
 * the object to the matching delegate. Objects with no label or an unregistered label become
 * SegmentUnknown, which ListSegmentInfo treats as invalid. Writing is not supported.
 */
package com.melnevex.core.bnkcore.models;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Purpose: {@link TypeAdapterFactory} for building a class hierarchy of an Abstract "class".
 */
public class SegmentTypeAdapterFactory implements TypeAdapterFactory {

  private final String typeFieldName = "type";
  /**
   * Insertion order is kept, and a repeated label would overwrite the earlier class.
   */
  private Map<String, Class<?>> subtypeMap = new LinkedHashMap<>();

  public SegmentTypeAdapterFactory() {
    subtypeMap.put(SegmentType.Image.toString(), SegmentImage.class);
    subtypeMap.put(SegmentType.Paragraph.toString(), SegmentParagraph.class);
    subtypeMap.put(SegmentType.Facebook.toString(), SegmentFacebookSocial.class);
    subtypeMap.put(SegmentType.Twitter.toString(), SegmentTwitterSocial.class);
    subtypeMap.put(SegmentType.Instagram.toString(), SegmentInstagramSocial.class);
    subtypeMap.put(SegmentType.Youtube.toString(), SegmentYoutubeSocial.class);
  }

  @Override
  @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'T' is BaseSegment
  public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
    // Only the exact BaseSegment type is handled; returning null lets Gson pick other factories
    // for subclasses and all other types.
    if (type.getRawType() != BaseSegment.class) {
      return null;
    }

    final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
    for (Map.Entry<String, Class<?>> entry : subtypeMap.entrySet()) {
      // getDelegateAdapter skips this factory, so looking up a subtype's adapter does not loop
      // back into this one.
      TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
      labelToDelegate.put(entry.getKey(), delegate);
    }

    // nullSafe makes JSON null read as null and a null value write as null, so only non-null
    // writes reach the exception.
    return (TypeAdapter<T>) new TypeAdapter<BaseSegment>() {
      @Override
      public BaseSegment read(JsonReader in) throws IOException {
        JsonElement jsonElement = Streams.parse(in);
        // remove changes the parsed tree, so the delegate never sees the label field; JSON that is
        // not an object fails here with IllegalStateException.
        JsonElement labelJsonElement = jsonElement.getAsJsonObject().remove(typeFieldName);
        if (labelJsonElement == null) {
          return new SegmentUnknown();
        }

        String label = labelJsonElement.getAsString();
        @SuppressWarnings("unchecked") // registration requires that subtype extends T
            TypeAdapter<BaseSegment> delegate = (TypeAdapter<BaseSegment>) labelToDelegate.get(label);
        // Example: a "type" of Twitter goes to the SegmentTwitterSocial delegate, while a label
        // missing from the map gives SegmentUnknown.
        return delegate != null ? delegate.fromJsonTree(jsonElement) : new SegmentUnknown();
      }

      @Override
      public void write(JsonWriter out, BaseSegment value) throws IOException {
        throw new JsonParseException("Not support json writer");
      }
    }.nullSafe();

  }
}
