#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here, run by exec-maven-plugin in generate-sources:
#  1. takes classes.jar out of each AAR (copied to target/aars by maven-dependency-plugin) into
#     target/classes, so that it is on the compile and test class paths;
#  2. compiles src/main/res with the AARs' resources by Debian's aapt into target/resources.ap_, and
#     the R classes that it writes into target/classes;
#  3. writes the test_config.properties that Robolectric's binary resource mode reads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || { echo "prepare.sh: needs Debian's aapt and android-framework-res" >&2; exit 1; }

# 1. and 2. AARs. target/classes starts empty: the code inlines the ids of R, so a change of the
# resources must recompile it all.
rm -rf "$t/aar-res" "$t/generated-sources/r" "$t/classes" && mkdir -p "$t/aar-res" "$t/generated-sources/r" "$t/classes"
res_args=() packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-res/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ]; then
    # The four fixes that Debian's aapt needs in AAR resources.
    find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<attr((?:\s+\w+="[^"]*")*?\s+name="android:[^"]*"(?:\s+\w+="[^"]*")*?)\s*\/>/my $a=$1; $a=~s{\s+format="[^"]*"}{}; "<attr$a\/>"/ge;
      s{(<declare-styleable\b.*?</declare-styleable>)}{my $b=$1; my %seen; $b=~s{\s*<attr name="(android:[^"]+)"\s*/>}{$seen{$1}++ ? "" : $&}ge; $b}gse;'
    find "$dir/res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
    res_args+=(-S "$dir/res")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  --auto-add-overlay -I "$framework" -F "$t/resources.ap_" -J "$t/generated-sources/r" --extra-packages "$extra"
# The R classes are large: compiled here once, they reach Kotlin and javac through target/classes.
find "$t/generated-sources/r" -name R.java -print0 | xargs -0 javac -nowarn -encoding UTF-8 -d "$t/classes"

# 3. Robolectric's resource configuration
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.jaltador.microscopetwo
PROPS
