/*
 * Lets a CalendarEntity, including its nested children, travel through an Android Parcel. write
 * and read each handle one entity and recurse into childList, with an IdentityCollection shared
 * across the recursion. It assigns each written object an integer key, so an object seen again is
 * written as its key alone and read back as the same instance. Fields go out and come back in one
 * fixed order with no tags, so the two sequences must stay in step: adding, removing or reordering
 * a field on one side alone shifts every later value.
 */
package com.mirovel.android.core.modulesportal.calendar.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.mirovel.android.core.utilities.date.DateTime;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CalendarEntity$$Parcelable implements Parcelable, ParcelWrapper<CalendarEntity> {

	/**
	 * Each createFromParcel call starts a fresh IdentityCollection, so shared instances are
	 * matched only within one top-level entity.
	 */
	public static final Creator<CalendarEntity$$Parcelable> CREATOR = new Creator<CalendarEntity$$Parcelable>() {
		@Override
		public CalendarEntity$$Parcelable createFromParcel(Parcel parcel) {
			return new CalendarEntity$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public CalendarEntity$$Parcelable[] newArray(int size) {
			return new CalendarEntity$$Parcelable[size];
		}
	};

	private CalendarEntity calendarEntity;

	public CalendarEntity$$Parcelable(CalendarEntity entity) {
		calendarEntity = entity;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(calendarEntity, parcel, flags, new IdentityCollection());
	}

	public static void write(CalendarEntity entity, Parcel parcel, int flags, IdentityCollection identityCollection) {
		// getKey gives -1 for an object not seen before; for a repeat, only its key is written and
		// the fields are skipped.
		int identity = identityCollection.getKey(entity);

		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			// The new key is written before any field so that read can register the instance
			// before it reads children that may refer back to it.
			parcel.writeInt(identityCollection.put(entity));
			parcel.writeParcelable(entity.date, flags);

			String countryName;
			// Enums travel as their constant name, and a null reference is written as a null
			// string so read can restore it.
			if (entity.country == null) {
				countryName = null;
			} else {
				countryName = entity.country.name();
			}

			parcel.writeString(countryName);
			parcel.writeParcelable(entity.lastUpdateDate, flags);

			String importanceName;
			if (entity.importance == null) {
				importanceName = null;
			} else {
				importanceName = entity.importance.name();
			}

			parcel.writeString(importanceName);
			parcel.writeInt(entity.groupId);
			parcel.writeString(entity.periodName);

			// -1 marks a null list, distinct from an empty list written as 0; read restores the
			// same distinction.
			if (entity.childList == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(entity.childList.size());
				for (CalendarEntity child : entity.childList) {
					write(child, parcel, flags, identityCollection);
				}
			}

			parcel.writeInt(entity.countryId);
			parcel.writeParcelable(entity.sentDate, flags);
			parcel.writeString(entity.countryCode);
			parcel.writeInt(entity.id);
			parcel.writeString(entity.event);
			parcel.writeInt(entity.periodId);
			parcel.writeString(entity.actual);
			parcel.writeInt(entity.marketEffect);
			// Booleans are written as 1 or 0, and read treats only 1 as true.
			parcel.writeInt(entity.visible ? 1 : 0);
			parcel.writeString(entity.previous);
			parcel.writeInt(entity.descId);
			parcel.writeString(entity.tsiString);
			parcel.writeString(entity.forecast);
			parcel.writeInt(entity.hasInfo ? 1 : 0);
			parcel.writeInt(entity.parentId);
			parcel.writeInt(entity.kriter);
			parcel.writeInt(entity.tsiInt);
			parcel.writeInt(entity.hasChild ? 1 : 0);
			parcel.writeInt(entity.sendStatus);
			parcel.writeString(entity.countryName);
			parcel.writeString(entity.detail);
			parcel.writeString(entity.commentary);
			parcel.writeInt(entity.status ? 1 : 0);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public CalendarEntity getParcel() {
		return calendarEntity;
	}

	public static CalendarEntity read(Parcel parcel, IdentityCollection identityCollection) {
		int identity = parcel.readInt();

		// A key already in the collection either returns the instance stored under it or, if the
		// key is still reserved, stops with ParcelerRuntimeException.
		if (identityCollection.containsKey(identity)) {
			if (identityCollection.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (CalendarEntity) identityCollection.get(identity);
			}
		} else {
			// The new entity is registered under a reserved key before its fields are read, so
			// that it already has an entry while its children are read.
			int key = identityCollection.reserve();
			CalendarEntity entity = new CalendarEntity();
			identityCollection.put(key, entity);
			entity.date = (DateTime) parcel.readParcelable(CalendarEntity$$Parcelable.class.getClassLoader());

			String countryName = parcel.readString();
			Country country;
			if (countryName == null) {
				country = null;
			} else {
				// Enum.valueOf throws IllegalArgumentException for a name that is not a constant
				// of the current Country enum; the same applies to Importance below.
				country = Enum.valueOf(Country.class, countryName);
			}

			entity.country = country;
			entity.lastUpdateDate = (DateTime) parcel.readParcelable(CalendarEntity$$Parcelable.class.getClassLoader());

			String importanceName = parcel.readString();
			Importance importance;
			if (importanceName == null) {
				importance = null;
			} else {
				importance = Enum.valueOf(Importance.class, importanceName);
			}

			entity.importance = importance;
			entity.groupId = parcel.readInt();
			entity.periodName = parcel.readString();


			int length = parcel.readInt();
			ArrayList<CalendarEntity> children;
			if (length < 0) {
				children = null;
			} else {
				// Children are read recursively with the same IdentityCollection, in the order
				// write emitted them.
				children = new ArrayList(length);

				for (int i = 0; i < length; ++i) {
					children.add(read(parcel, identityCollection));
				}
			}

			entity.childList = children;
			entity.countryId = parcel.readInt();
			entity.sentDate = (DateTime) parcel.readParcelable(CalendarEntity$$Parcelable.class.getClassLoader());
			entity.countryCode = parcel.readString();
			entity.id = parcel.readInt();
			entity.event = parcel.readString();
			entity.periodId = parcel.readInt();
			entity.actual = parcel.readString();
			entity.marketEffect = parcel.readInt();
			entity.visible = (parcel.readInt() == 1);
			entity.previous = parcel.readString();
			entity.descId = parcel.readInt();
			entity.tsiString = parcel.readString();
			entity.forecast = parcel.readString();
			entity.hasInfo = (parcel.readInt() == 1);
			entity.parentId = parcel.readInt();
			entity.kriter = parcel.readInt();
			entity.tsiInt = parcel.readInt();
			entity.hasChild = (parcel.readInt() == 1);
			entity.sendStatus = parcel.readInt();
			entity.countryName = parcel.readString();
			entity.detail = parcel.readString();
			entity.commentary = parcel.readString();
			entity.status = (parcel.readInt() == 1);
			// Also stores the entity under the key taken from the parcel, which is how later
			// occurrences of that key resolve to this instance.
			identityCollection.put(identity, entity);
			return entity;
		}
	}


}
