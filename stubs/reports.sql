-- Part of the stand-in for the app's server (stubs/): reports and statistics (ReportsPaths). emergency_report,
-- frozen_special and frozen_report are the disaster area's (disaster.sql, run first); the typhoon specials and
-- reports are typhoon.sql's; the complaints keycheck.sql's. Flags: '1' yes.
-- 12 cold-wave specials of January 2015.
insert into frozen_special(special_id, special_type, special_name, release_date, release_time, end_date, end_time,
	frequency_time, frequency_count) select 'SP' || lpad(x, 3, '0'), 'a', '寒潮专项' || x, '201501' || lpad(x, 2, '0'),
	'080000', '201502' || lpad(x, 2, '0'), '18', '6', '1' from system_range(1, 23) r(x) where mod(x, 2) = 1;

-- Maintenance-fund accounts of the owners' committees at their banks: status 05 open, 31 closed, acct_date of the status.
create table hoc_bank(hoc_id varchar, sect_id varchar, bk_name varchar, status varchar, acct_date varchar, own_count int,
	bal decimal(14, 2));
insert into hoc_bank select hoc_id, sect_id, case mod(x, 3) when 0 then '中国工商银行' when 1 then '中国建设银行' else '中国农业银行' end,
	case when mod(x, 7) = 0 then '31' else '05' end, case when x <= 15 then '20140315' else '20150610' end, 100 + x * 13,
	(100 + x * 13) * 1000.5 from (select s.*, cast(substring(sect_id, 2) as int) x from sect s) where hoc_id <> '0';
