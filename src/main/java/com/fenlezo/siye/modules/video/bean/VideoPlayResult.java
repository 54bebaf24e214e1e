/*
 * Describes one video for selection and playback, either local (id, bitmap cover, duration, record
 * flag) or remote through a url or a nested play-auth object. It is Parcelable so whole lists can
 * be handed between screens, and writeToParcel must write fields in the exact order the Parcel
 * constructor reads them. Several accessors are aliases for one field: getPath returns url,
 * getMediaId and setId use videoLocalId, setDuration sets videoTime, isLocalRecord returns record.
 */
package com.fenlezo.siye.modules.video.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenlezo.lib.base.BaseBean;

/**
 * 视频结果
 */
public class VideoPlayResult extends BaseBean implements Parcelable {
	/**
	 * Values held in type, telling auth-based playback apart from url-based playback.
	 */
	public static final String AUTH_TYPE = "authinfo";
	public static final String URL_TYPE = "url";

	//本地视频id;
	private int videoLocalId;
	private String coverUrl;

	private String type;
	private String url;
	/**
	 * Neither this bitmap nor isPrevent is written to the parcel, so a copy made through CREATOR
	 * has a null cover bitmap and isPrevent false.
	 */
	private Bitmap videoCoverBitmap;
	private int videoTime;
	private boolean record;

	private String video_id;
	private boolean isPrevent;

	private ObjBean obj;

	public boolean isPrevent() {
		return isPrevent;
	}

	public void setPrevent(boolean prevent) {
		isPrevent = prevent;
	}

	public VideoPlayResult() {
	}

	/**
	 * Reads in the same order writeToParcel writes; a field added to one side but not the other
	 * shifts every later read.
	 */
	protected VideoPlayResult(Parcel in) {
		obj = in.readParcelable(ObjBean.class.getClassLoader());
		type = in.readString();
		url = in.readString();
		coverUrl = in.readString();
		videoLocalId = in.readInt();
		videoTime = in.readInt();
		// The boolean travels as one byte, 1 for true and 0 for false.
		record = in.readByte() != 0;
		video_id = in.readString();
	}

	public static final Creator<VideoPlayResult> CREATOR = new Creator<VideoPlayResult>() {
		@Override
		public VideoPlayResult createFromParcel(Parcel in) {
			return new VideoPlayResult(in);
		}

		@Override
		public VideoPlayResult[] newArray(int size) {
			return new VideoPlayResult[size];
		}
	};

	public int getVideoLocalId() {
		return videoLocalId;
	}

	public void setVideoLocalId(int videoLocalId) {
		this.videoLocalId = videoLocalId;
	}

	public void setId(int videoLocalId) {
		this.videoLocalId = videoLocalId;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Bitmap getVideoCoverBitmap() {
		return videoCoverBitmap;
	}

	public void setVideoCoverBitmap(Bitmap videoCoverBitmap) {
		this.videoCoverBitmap = videoCoverBitmap;
	}

	public int getVideoTime() {
		return videoTime;
	}

	public void setVideoTime(int videoTime) {
		this.videoTime = videoTime;
	}

	public void setDuration(int videoTime) {
		this.videoTime = videoTime;
	}

	public boolean isRecord() {
		return record;
	}

	public boolean isLocalRecord() {
		return record;
	}

	public String getPath() {
		return url;
	}

	public int getMediaId() {
		return videoLocalId;
	}

	public void setRecord(boolean record) {
		this.record = record;
	}

	public String getVideoId() {
		return video_id;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	public ObjBean getObj() {
		return obj;
	}

	public void setObj(ObjBean obj) {
		this.obj = obj;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order: obj, type, url, coverUrl, videoLocalId, videoTime, record, video_id, matching the
		// Parcel constructor.
		dest.writeParcelable(obj, flags);
		dest.writeString(type);
		dest.writeString(url);
		dest.writeString(coverUrl);
		dest.writeInt(videoLocalId);
		dest.writeInt(videoTime);
		dest.writeByte((byte) (record ? 1 : 0));
		dest.writeString(video_id);
	}

	/**
	 * Remote payload holding video metadata and a play authorization string; its only constructor
	 * reads from a Parcel.
	 */
	public static class ObjBean implements Parcelable {

		private VideoMetaBean video_meta;
		private String play_auth;

		/**
		 * Reads video_meta then play_auth, the same order writeToParcel uses.
		 */
		protected ObjBean(Parcel in) {
			video_meta = in.readParcelable(VideoMetaBean.class.getClassLoader());
			play_auth = in.readString();
		}

		public static final Creator<ObjBean> CREATOR = new Creator<ObjBean>() {
			@Override
			public ObjBean createFromParcel(Parcel in) {
				return new ObjBean(in);
			}

			@Override
			public ObjBean[] newArray(int size) {
				return new ObjBean[size];
			}
		};

		public VideoMetaBean getVideoMeta() {
			return video_meta;
		}

		public void setVideo_meta(VideoMetaBean video_meta) {
			this.video_meta = video_meta;
		}

		public String getPlayAuth() {
			return play_auth;
		}

		public void setPlay_auth(String play_auth) {
			this.play_auth = play_auth;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeParcelable(video_meta, flags);
			dest.writeString(play_auth);
		}

		/**
		 * Metadata with a double duration; title and status have setters but no getters, and the
		 * parcel order is coverURL, duration, videoId, title, status.
		 */
		public static class VideoMetaBean implements Parcelable {

			private String coverURL;
			private double duration;
			private String videoId;
			private String title;
			private String status;

			protected VideoMetaBean(Parcel in) {
				coverURL = in.readString();
				duration = in.readDouble();
				videoId = in.readString();
				title = in.readString();
				status = in.readString();
			}

			public static final Creator<VideoMetaBean> CREATOR = new Creator<VideoMetaBean>() {
				@Override
				public VideoMetaBean createFromParcel(Parcel in) {
					return new VideoMetaBean(in);
				}

				@Override
				public VideoMetaBean[] newArray(int size) {
					return new VideoMetaBean[size];
				}
			};

			public String getCoverURL() {
				return coverURL;
			}

			/**
			 * Same field as getCoverURL, offered under the camel-case name used by the other
			 * beans.
			 */
			public String getCoverUrl() {
				return coverURL;
			}

			public void setCoverURL(String coverURL) {
				this.coverURL = coverURL;
			}

			public String getVideoId() {
				return videoId;
			}

			public void setVideoId(String videoId) {
				this.videoId = videoId;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(coverURL);
				dest.writeDouble(duration);
				dest.writeString(videoId);
				dest.writeString(title);
				dest.writeString(status);
			}
		}

	}
}
